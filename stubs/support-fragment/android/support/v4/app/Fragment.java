/*
 * Stand-in for the pre-AndroidX support library's Fragment (com.android.support:support-fragment), which the
 * served Facebook SDK 5.15.3 names in an overload of LoginManager.logInWithReadPermissions. The app uses AndroidX
 * fragments; this type only lets javac choose between the overloads.
 */
package android.support.v4.app;

public class Fragment {
}
