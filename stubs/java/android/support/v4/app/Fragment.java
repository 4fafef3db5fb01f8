// Stand-in for the old support library's Fragment (com.android.support:support-fragment, not on
// Maven Central). The served Facebook SDK 5.15.3 names it in the overloads of
// LoginManager.logInWithReadPermissions, so javac needs the type to pick the Activity overload that
// utils/social/SocialNetworksAuthorizer calls. The app never makes one.
package android.support.v4.app;

public class Fragment {
}
