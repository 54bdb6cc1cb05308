// Placeholder declaration written by branch `start` so that the splash redirect compiles before the owner
// writes the real screen. Owner: `play`. Delete this file when PlayingActivity is written.
package com.melvotor.s5differences.UI.Activities

import app.async.GoogleBaseActivity

class PlayingActivity : GoogleBaseActivity()

// Added by branch `win` (WinActivity2's Next opens it); owner: `play`.
class PlayingActivity2 : GoogleBaseActivity()
