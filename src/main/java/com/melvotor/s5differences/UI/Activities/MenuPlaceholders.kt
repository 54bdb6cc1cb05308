// Placeholder declaration written by branch `start` so that the splash redirect compiles before the owner
// writes the real screen. Owner: `menu`. Delete this file when MainActivity is written.
package com.melvotor.s5differences.UI.Activities

import app.async.GoogleBaseActivity

class MainActivity : GoogleBaseActivity()
