package app.bindings

import android.view.View

/** Minimal declaration: a binding whose card LayoutListener (kind 8 and up) sizes; nothing creates it. */
class PlayingBindingTwo(val card: View)
