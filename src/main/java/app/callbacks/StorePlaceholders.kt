// Placeholder declarations written by branch `start` so that the shared globals (DialogHost, AppContainer)
// compile before the owner joins the real classes. Owner: `store` (TaskCallbackDispatcher implements it). Delete this
// file when the real interface is written.
package app.callbacks

interface CompletionCallback
