// Plain stand-in for the app-state tracking library's listener type (the library is not in this
// build); its observers (app/foreground) are handed one at init.
package appstate;

public interface AppStateListener {
}
