// Placeholder declaration written by branch `win` so that WinLoadCoroutine compiles before the owner joins the
// 5D image-load flow. Owner: `store`. Delete this file when the 5D load with an AdInfo callback is joined; point
// WinLoadCoroutine's call at it.
package app.levels

fun DialogHost.loadNextLevel(save: Boolean, onLoaded: suspend (Boolean, AdInfo) -> Unit) {}
