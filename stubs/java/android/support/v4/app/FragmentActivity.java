// Stand-in for the old support library's FragmentActivity (com.android.support, not on Maven
// Central). The served Facebook SDK 5.15.3 names its own login screen (FacebookActivity extends
// it) when a login starts; that screen is the sign-in service, which is not run here.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
