package j9

import app.selector.Div

/** An element bound to its view. */
class DivBinding(val div: Div)
