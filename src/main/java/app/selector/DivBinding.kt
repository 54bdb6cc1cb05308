package app.selector

/** An element bound to its view. */
class DivBinding(val div: Div)
