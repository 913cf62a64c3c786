/*
 * Builds a non-interactive overlay window that shows toast-style text on a card. The constructor
 * inflates the layout and records the text view's original size and card color. It creates overlay
 * params, then reads position, bold, text color, scale and alpha from BundleUtils.tokenStore, each
 * in its own try, before applying the style. updateLayoutSize measures the content, sizes the
 * window to the scaled content and pushes the params. clampToScreen keeps a window that has an
 * absolute top-left position inside the bounds from Endpoints.getBounds.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.holder.BundleUtils;
import cn.pridatra.utils.library.Registry.exceptions.RegistryException;
import app.display.Endpoints;
import io.elmelix.mio.R;
import io.elmelix.mio.databinding.FloatingWindowToastBinding;
import io.elmelix.mio.utils.DataManage;

public final class 
FloatingToast
{
    private static final String TAG = "FloatingToast" ;
    
    public final ContextWrapper           context       ;
    public final WindowManager            windowManager ;
    public final FloatingWindowToastBinding binding     ;
    public final WindowManager.LayoutParams params      ;
    public final Handler                  handler       = new Handler(Looper.getMainLooper()) ;
    
    /**
     * Captured from the inflated layout once, so applyStyle can always reset the text to this
     * pixel size.
     */
    public final float defaultTextSize    ;
    public final int   cardBackgroundColor;

    /**
     * Holds a Typeface constant; its default of 0 equals Typeface.NORMAL.
     */
    public int     textStyle      ;
    public boolean useCustomColor ;
    public int     customTextColor;
    /**
     * Kept between 0.8 and 1.2 when loaded from the store.
     */
    public float   scale = 1.0f   ;
    
    public
    FloatingToast(ContextWrapper context)
    {
        this.context       = context       ;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) ;
        
        this.binding    = FloatingWindowToastBinding.inflate(LayoutInflater.from(context)) ;
        
        this.defaultTextSize     = binding.tvToast.getTextSize() ;
        this.cardBackgroundColor = binding.scalableContent.getCardBackgroundColor().getDefaultColor() ;
        
        // Overlay window type for this context.
        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ;
        
        // FLAG_NOT_TOUCHABLE makes all touches pass through the toast to the windows below.
        this.params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT
        ) ;
        
            // Apply compatibility flags for overlays
            this.params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES ;
            
            // With CENTER gravity and x = y = 0, the toast sits in the middle of the screen.
            this.params.gravity = Gravity.CENTER ;
        
        if( BundleUtils.tokenStore != null )
        {
            try
            {
                if( BundleUtils.tokenStore.contains( DataManage.Tag.TOAST_POS_X.getKey() ) &&
                    BundleUtils.tokenStore.contains( DataManage.Tag.TOAST_POS_Y.getKey() ) )
                {
                    // A saved position switches to TOP | START gravity so x and y act as absolute
                    // offsets; clampToScreen acts only in this mode.
                    this.params.gravity = Gravity.TOP | Gravity.START ;
                    this.params.x = BundleUtils.tokenStore.getInt( DataManage.Tag.TOAST_POS_X.getKey() ) ;
                    this.params.y = BundleUtils.tokenStore.getInt( DataManage.Tag.TOAST_POS_Y.getKey() ) ;
                }
            }
            catch( RegistryException e )
            {
                // All three values are reset, because gravity and X may already have changed
                // before the Y read threw.
                this.params.gravity = Gravity.CENTER ;
                this.params.x = 0 ;
                this.params.y = 0 ;
                okio.a_2.logWarning( e , new StringBuilder( "failed to load toast position: " ) , TAG );
            }
            try
            {
                if( BundleUtils.tokenStore.contains( DataManage.Tag.TOAST_BOLD.getKey() ) )
                {
                    // A stored boolean is mapped to BOLD or NORMAL.
                    this.textStyle = BundleUtils.tokenStore.getBoolean( DataManage.Tag.TOAST_BOLD.getKey() )
                        ? Typeface.BOLD : Typeface.NORMAL;
                }
            }
            catch( RegistryException e )
            {
                this.textStyle = Typeface.NORMAL ;
                okio.a_2.logWarning( e , new StringBuilder( "failed to load toast bold: " ) , TAG );
            }
            try
            {
                if( BundleUtils.tokenStore.contains( DataManage.Tag.TOAST_COLOR.getKey() ) )
                  { this.useCustomColor = true ;
                    this.customTextColor = BundleUtils.tokenStore.getInt( DataManage.Tag.TOAST_COLOR.getKey() ) ;
                }
            }
            catch( RegistryException e )
            {
                this.useCustomColor = false ;
                okio.a_2.logWarning( e , new StringBuilder( "failed to load toast color: " ) , TAG );
            }
        }
        
        if( BundleUtils.tokenStore != null )
        {
            try
            {
                if( BundleUtils.tokenStore.contains( DataManage.Tag.FLOAT_SIZE_SCALE.getKey() ) )
                    this.scale = Math.max( 0.8f , Math.min( 1.2f , BundleUtils.tokenStore.getInt( DataManage.Tag.FLOAT_SIZE_SCALE.getKey() ) / 100f ) ) ;
            }
            catch( Exception e )
            {
                okio.a_2.ƈнŎśȿ( e , new StringBuilder( "failed to load float size: " ) , TAG ) ;
            }
        }
        
        if( BundleUtils.tokenStore != null )
        {
            try
            {
                if( BundleUtils.tokenStore.contains( DataManage.Tag.FLOAT_ALPHA.getKey() ) )
                    this.params.alpha = BundleUtils.tokenStore.getInt( DataManage.Tag.FLOAT_ALPHA.getKey() ) / 100f ;
            }
            catch( Exception e )
            {
                okio.a_2.ƈнŎśȿ( e , new StringBuilder( "failed to load float alpha: " ) , TAG ) ;
            }
        }
        
        // Applies the loaded color and weight, plus the captured size and background, to the
        // views.
        applyStyle() ;
    }
    
    public final void
    updateLayoutSize()
    {
        View contentView = binding.scalableContent ;
        
        // UNSPECIFIED specs let the card report its natural size, with no limit from the window.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec( 0 , View.MeasureSpec.UNSPECIFIED ) ,
            View.MeasureSpec.makeMeasureSpec( 0 , View.MeasureSpec.UNSPECIFIED )
        ) ;
        
        // Sizes are floored at 1 px so an empty measurement never produces a zero-sized window.
        int measuredWidth  = Math.max( contentView.getMeasuredWidth()  , 1 ) ;
        int measuredHeight = Math.max( contentView.getMeasuredHeight() , 1 ) ;
        
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams() ;
        if( contentParams != null )
        {
            // The card's own layout stays at its unscaled measured size; scaling is done visually
            // below.
            contentParams.width  = measuredWidth  ;
            contentParams.height = measuredHeight ;
            contentView.setLayoutParams( contentParams ) ;
        }
        
        // The window gets the scaled size; for example a 200 x 80 card at scale 1.2 gives a 240 x
        // 96 window.
        params.width  = (int) ( measuredWidth  * scale ) ;
        params.height = (int) ( measuredHeight * scale ) ;
        
        // Runs after the new window size is in params.
        OverlayManager.getInstance().postUpdate() ;

        // A pivot at 0,0 makes the scaled card grow from its top-left corner, so it fills the
        // scaled window instead of spilling past it.
        contentView.setPivotX( 0.0f   ) ;
        contentView.setPivotY( 0.0f   ) ;
        contentView.setScaleX( scale  ) ;
        contentView.setScaleY( scale  ) ;
        
        // When detached, the new params take effect the next time the view is added.
        if( isAttached() )
            windowManager.updateViewLayout( binding.getRoot() , params ) ;
    }
    
    public final void
    clampToScreen()
    {
        // A centered toast has offsets relative to the middle of the screen, so only an absolute
        // TOP | START position is clamped.
        if( params.gravity != ( Gravity.TOP | Gravity.START ) ) return ;
        
        ConstraintLayout rootView = binding.getRoot() ;
        
        Rect safe = Endpoints.getBounds(context, rootView);
        
        // Uses the explicit window size when set; otherwise the root's laid-out size, floored at 1
        // px.
        int w = params.width  > 0 ? params.width  : Math.max( binding.getRoot().getWidth()  , 1 ) ;
        int h = params.height > 0 ? params.height : Math.max( binding.getRoot().getHeight() , 1 ) ;
        
        // For example, with safe left 0 and right 1080, a width of 240 and an x of 1000, x becomes
        // min(1000, 840) = 840. If the window is wider than the safe area, the range collapses to
        // safe.left.
        params.x = Math.max(safe.left, Math.min(params.x, Math.max(safe.right - w, safe.left)));
        params.y = Math.max(safe.top, Math.min(params.y, Math.max(safe.bottom - h, safe.top)));
    }
    
    public final boolean
    isAttached()
    {
        return binding.getRoot().getParent() != null ;
    }
    
    public final void
    applyStyle()
    {
        if( useCustomColor )
            binding.tvToast.setTextColor( customTextColor ) ;
        
        else
            binding.tvToast.setTextColor( ContextCompat.getColor( context, R.color.colorOnSecondaryContainer ) ) ;
        
        // Any value other than BOLD is rendered as NORMAL.
        binding.tvToast.setTypeface( null, textStyle == Typeface.BOLD ? Typeface.BOLD : Typeface.NORMAL ) ;
        // Resets the text to the pixel size captured at construction, so repeated calls never
        // compound size changes.
        binding.tvToast.setTextSize( TypedValue.COMPLEX_UNIT_PX, defaultTextSize ) ;
        
        // Restores the card color captured from the inflated layout.
        binding.scalableContent.setCardBackgroundColor( cardBackgroundColor ) ;
    }
    
}
