// Placeholder declarations written by branch `start` so that the shared globals (DialogHost, AppContainer)
// compile before the owner joins the real classes. Owner: `services`. Delete this file when ProviderHolder is written.
package app.levels

class ProviderHolder
