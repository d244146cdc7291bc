package nan.mathstudio.step;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import main.common.mathlab.pro.R;

/**
 * Stand-in for the billing service: every purchase comes back unpaid, and no promotion runs unless
 * a test sets one.
 */
public class PurchaseHelper {
    private static String promotionTitle;

    /** Answers unpaid: tells the user the purchase did not go through and unlocks nothing. */
    public static void purchase(Activity activity) {
        Toast.makeText(activity, "Zakup nie powiódł się", Toast.LENGTH_LONG).show();
    }

    public static boolean isPromotionActive() {
        return promotionTitle != null;
    }

    public static String getPromotionTitle() {
        return promotionTitle;
    }

    /** Only tests call this; null ends the promotion. */
    public static void setPromotionTitle(String title) {
        promotionTitle = title;
    }

    public static int getApplicationImage() {
        return R.drawable.app_icon;
    }

    /** The application's label from the manifest. */
    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
