/*
 * Covers the scan button on home from end to end. The scanner activity is built from the intent
 * home starts, and it reads a bitmap set through CameraStandIn.setFrame. Its result intent is then
 * handed back to the same home controller as a new intent. The bitmap is either an EAN-13 drawn
 * with ZXing or a blank picture. The outcome is a product page start, a not-found toast or a retry
 * toast.
 */
package com.ixnemex.storeapp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.AppTestSupport;
import com.ixnemex.storeapp.R;
import com.ixnemex.storeapp.ac.main.MainActivity;
import com.ixnemex.storeapp.ac.productpage.ProductPageActivity;
import com.ixnemex.storeapp.zxing.CameraStandIn;
import com.ixnemex.storeapp.zxing.ZxingBarCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Scanning a barcode from home finds the product, or says why not. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest extends HomeTestBase {

    /**
     * Clears the frame so that a scanner opened by a later test does not read this test's picture.
     */
    @After
    public void clearCamera() {
        CameraStandIn.setFrame(null);
    }

    /**
     * Encodes the code with ZXing into a 300 by 120 bit matrix and paints it pixel by pixel, black
     * where the matrix is set and white elsewhere. The code must be digits the EAN-13 writer
     * accepts, or encode throws.
     */
    private static Bitmap ean13(String code) throws Exception {
        BitMatrix bars = new EAN13Writer().encode(code, BarcodeFormat.EAN_13, 300, 120);
        Bitmap picture = Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                picture.setPixel(x, y, bars.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    /** Opens home, taps scan, lets the scanner see the picture, and hands its answer to home. */
    private MainActivity scan(Bitmap picture) throws Exception {
        ActivityController<MainActivity> home = openMain();
        // Waits for the area before the tap, so the lookup after the scan has a district.
        AppTestSupport.await("the home area", () -> App.getInstance().getCompanyAddress() != null, 10000);
        forgetStarted();
        home.get().findViewById(R.id.ma_main_scanlayout).performClick();
        Intent scanner = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ZxingBarCodeActivity.class.getName(), scanner.getComponent().getClassName());

        CameraStandIn.setFrame(picture);
        // The frame is set before the scanner is built, so it reads the picture during setup. The
        // scanner must already be finishing, with its answer started toward MainActivity under the
        // sacnresult action.
        ZxingBarCodeActivity scanning = Robolectric.buildActivity(ZxingBarCodeActivity.class, scanner).setup().get();
        Intent result = shadowOf(scanning).getNextStartedActivity();
        assertTrue(scanning.isFinishing());
        assertEquals(MainActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("com.ixnemex.storeapp.ac.main.sacnresult", result.getAction());
        // Delivers the scanner's answer to the home that is already open, as the system would
        // deliver it to the running activity.
        home.newIntent(result);
        return home.get();
    }

    @Test
    public void aKnownBarcodeOpensItsProduct() throws Exception {
        // Uses the barcode of product 1041 from the server's store, so the lookup must find that
        // product.
        MainActivity main = scan(ean13(server.store().product(1041).barcode));
        // The product page is started only after the lookup answers, so it is awaited.
        Intent product = AppTestSupport.awaitStarted(10000);
        assertEquals(ProductPageActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(1041L, product.getLongExtra("PRODUCT_ID", 0));
    }

    @Test
    public void anUnknownBarcodeSaysNotFound() throws Exception {
        // A code not in the server's store, which leads to the not-found toast.
        scan(ean13("4006381333931"));
        AppTestSupport.await("the not-found toast", () -> "没有检索到该商品".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void aPictureWithoutABarcodeAsksToTryAgain() throws Exception {
        // An all-white picture has no bars. The retry toast is read right after scan returns,
        // without an await.
        Bitmap blank = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        scan(blank);
        assertEquals("扫描失败，请重试", ShadowToast.getTextOfLatestToast());
    }
}
