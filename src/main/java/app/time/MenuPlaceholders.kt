// Placeholder declarations written by branch `start` so that the shared globals (DialogHost, AppContainer)
// compile before the owner joins the real classes. Owner: `menu`. Delete this file when YearDay is written.
package app.time

class YearDay(val year: Int, val day: Int)
