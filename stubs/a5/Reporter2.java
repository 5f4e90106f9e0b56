// Plain stand-in for the error-tracking SDK's reporter (the SDK and its server are not in this
// build): it sends nothing.
package a5;

public class Reporter2 {
}
