/*
 * Builds and manages a small overlay window that shows a crosshair icon and lets touches pass
 * through to what lies beneath. The constructor inflates the layout and sets up overlay params. It
 * then reads size, alpha, position and icon from the shared BundleUtils.tokenStore registry. It
 * falls back to defaults when the store is null, a key is absent or a read throws. attach adds the
 * root view and registers two CrosshairAdapter instances with OverlayManager under "crosshair";
 * detach removes both. Attachment is judged only by whether the root view has a parent, and the
 * params object is the state that the adapters and savePosition read and write.
 */
package app.floating;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.io.InputStream;

import app.holder.BundleUtils;
import app.log.AppLogger;
import cn.pridatra.utils.library.Registry.exceptions.RegistryException;
import io.elmelix.mio.R;
import io.elmelix.mio.databinding.FloatingWindowCrosshairBinding;
import io.elmelix.mio.utils.DataManage;
import registry.Registry;

public final class 
FloatingCrosshair
{
    private static final String TAG = "FloatingCrosshair" ;
    
    public final ContextWrapper           context       ;
    public final WindowManager            windowManager ;
    
    public final FloatingWindowCrosshairBinding binding ;
    
    public final WindowManager.LayoutParams params ;
    
    public final int touchSlop ;
    
    public boolean dragging       ;
    public float   moveDistance   ;
    /**
     * attach registers the adapters with OverlayManager only while this is false.
     */
    public boolean callbackRegistered ;
    /**
     * Size in dp, converted to pixels by multiplying by display density; for example 40 dp at
     * density 2.75 gives 110 px.
     */
    public int     crosshairSize      ;
    /**
     * Opacity from 0 to 1, derived from a stored percentage divided by 100, so a stored 75 becomes
     * 0.75.
     */
    public float   crosshairAlpha     ;
    public int     downX ;
    public float   downY ;
    public int     pressedState ;
    
    public
    FloatingCrosshair(ContextWrapper context)
    {
        this.context       = context       ;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) ;
        
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() ;
        
        this.binding    = FloatingWindowCrosshairBinding.inflate(LayoutInflater.from(context)) ;
        
        // Overlay window type for this context.
        int type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY ;
        
        // Not focusable so key input stays with the app underneath, and not touch modal so outside
        // touches are not captured. The layout flags let the window be placed over the whole
        // screen, including beyond normal bounds. FLAG_NOT_TOUCHABLE is added later in attach.
        this.params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT
        ) ;
        
            // Apply compatibility flags for overlays
            this.params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES ;
            
            // With TOP | START gravity, x and y are pixel offsets from the top-left corner, which
            // the centering math below relies on.
            this.params.gravity = Gravity.TOP | Gravity.START ;
        
        this.crosshairSize = 40 ;
        // The pixel size is applied only inside this block, so with no store the window and icon
        // keep their WRAP_CONTENT sizes.
        if( BundleUtils.tokenStore != null )
        {
            try
            {
                if( BundleUtils.tokenStore.contains( DataManage.Tag.CROSSHAIR_SIZE.getKey() ) )
                    this.crosshairSize = BundleUtils.tokenStore.getInt( DataManage.Tag.CROSSHAIR_SIZE.getKey() ) ;
            }
            catch( RegistryException e )
            {
                // Resets to the default because the read may have failed partway.
                this.crosshairSize = 40 ;
                okio.a_2.logWarning( e , new StringBuilder( "failed to load crosshair size: " ) , TAG );
            }
            // The cast truncates, so fractional pixels are dropped.
            int pxSize = (int) ( crosshairSize * context.getResources().getDisplayMetrics().density ) ;
            this.params.width  = pxSize ;
            this.params.height = pxSize ;
            
            View ivCrosshair = this.binding.ivCrosshair ;
            ViewGroup.LayoutParams ivParams = ivCrosshair.getLayoutParams() ;
            // If the icon has no layout params yet, only the window size changes.
            if( ivParams != null )
            {
                ivParams.width  = pxSize ;
                ivParams.height = pxSize ;
                ivCrosshair.setLayoutParams( ivParams ) ;
            }
        }
        
        this.crosshairAlpha = 1.0f ;
        if( BundleUtils.tokenStore != null )
        {
            try
            {
                if( BundleUtils.tokenStore.contains( DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ALPHA.getKey() ) )
                    this.crosshairAlpha = BundleUtils.tokenStore.getInt( DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ALPHA.getKey() ) / 100f ;
            }
            catch( RegistryException e )
            {
                this.crosshairAlpha = 1.0f ;
                okio.a_2.logWarning( e , new StringBuilder( "failed to load crosshair alpha: " ) , TAG );
            }
            // Alpha is written to params only when a store exists; otherwise params keep the
            // framework default.
            this.params.alpha = crosshairAlpha ;
        }
        
        // default position: centered on screen
        Point size = getRealScreenSize() ;
        // Recomputed here because the earlier pixel size is scoped to the store block and does not
        // exist when the store is null.
        int pxSize = (int) ( crosshairSize * context.getResources().getDisplayMetrics().density ) ;
        // Centers the crosshair; for example a 1080 px wide screen and a 110 px crosshair give
        // (1080 - 110) / 2 = 485.
        int defaultX = ( size.x - pxSize ) / 2 ;
        int defaultY = ( size.y - pxSize ) / 2 ;
        params.x = defaultX ;
        params.y = defaultY ;
        
        // restore saved position only if tokenStore is available and saved values exist
        if( BundleUtils.tokenStore != null )
        {
            try
            {
                // Both keys must be present; a saved X without a Y is ignored and the centered
                // default stays.
                if( BundleUtils.tokenStore.contains( DataManage.Tag.CROSSHAIR_POS_X.getKey() )
                    && BundleUtils.tokenStore.contains( DataManage.Tag.CROSSHAIR_POS_Y.getKey() ) )
                {
                    params.x = BundleUtils.tokenStore.getInt( DataManage.Tag.CROSSHAIR_POS_X.getKey() ) ;
                    params.y = BundleUtils.tokenStore.getInt( DataManage.Tag.CROSSHAIR_POS_Y.getKey() ) ;
                }
            }
            catch( RegistryException e )
            {
                // Both values are restored because X may already have been overwritten before the
                // Y read threw.
                params.x = defaultX ;
                params.y = defaultY ;
                okio.a_2.logWarning( e , new StringBuilder( "failed to load crosshair position: " ) , TAG );
            }
        }
        
        // Runs last, after the size and alpha reads, and picks either a stored URI image or the
        // tinted default.
        loadIcon() ;
    }
    
    /**
     * Writes the current window offsets under the same keys the constructor restores from, then
     * flushes. Any exception is logged, and the in-memory params stay unchanged.
     */
    public final void
    savePosition()
    {
        // persist crosshair current position
        Registry ds = BundleUtils.tokenStore ;
        if( ds != null )
        {
            try
            {
                ds.put( DataManage.Tag.CROSSHAIR_POS_X.getKey() , params.x ) ;
                ds.put( DataManage.Tag.CROSSHAIR_POS_Y.getKey() , params.y ) ;
                ds.flush() ;
            }
            catch( Exception e )
            {
                okio.a_2.logError( e , new StringBuilder( "save crosshair position failed: " ) , TAG , e ) ;
            }
        }
    }
    
    public final void
    loadIcon()
    {
        if( BundleUtils.tokenStore == null )
        {
            useDefaultIcon() ;
            return ;
        }

        try
        {
            if( BundleUtils.tokenStore.contains( DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ICON_URI.getKey() ) )
            {
                String uriString = BundleUtils.tokenStore.getString( DataManage.Tag.APP_CONFIG_FLOAT_CROSSHAIR_ICON_URI.getKey() ) ;

                // A null or empty stored string is treated the same as a missing key.
                if( uriString != null && !uriString.isEmpty() )
                    setIconFromUri( uriString ) ;

                else
                    useDefaultIcon() ;
            }

            else
                useDefaultIcon() ;
        }
        catch( RegistryException e )
        {
            okio.a_2.logWarning( e , new StringBuilder( "failed to load crosshair icon uri: " ) , TAG );
            useDefaultIcon() ;
        }
    }
    
    public final void
    useDefaultIcon()
    {
        binding.ivCrosshair.setImageResource( R.drawable.material_symbols_add_2_rounded ) ;
        // SRC_IN keeps the drawable's shape from its alpha and replaces its colors with
        // colorSecondary.
        binding.ivCrosshair.setColorFilter(
            ContextCompat.getColor( context , R.color.colorSecondary ),
            PorterDuff.Mode.SRC_IN
        ) ;
    }
    
    public final void
    detach()
    {
        if( isAttached() )
        {
            // The OverlayManager entry is removed first, so it is dropped even if removeView
            // throws below.
            OverlayManager.removeEntry("crosshair") ;
            
            try
            {
                windowManager.removeView( binding.getRoot() ) ;
                AppLogger.debug( TAG , "crosshair detached" ) ;
            }
            catch( Exception e )
            {
                okio.a_2.logError( e , new StringBuilder( "detach failed: " ) , TAG , e ) ;
            }
        }
    }
    
    public final void
    attach()
    {
        if( !isAttached() )
        {
            try {
                // let touches pass through the crosshair window
                params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE ;
                
                com.bumptech.glide.c_2.limitObscuringOpacity(context, params);
                
                windowManager.addView(binding.getRoot(), params);
                if (!callbackRegistered) {
                    // Two adapters over this same instance are registered along with the current
                    // alpha, so OverlayManager can query bounds and push new alpha values.
                    OverlayManager.putEntry("crosshair", new CrosshairAdapter(this, 0), new CrosshairAdapter(this, 1), params.alpha);
                }
                AppLogger.debug(TAG, "crosshair attached");
            } catch (Exception e) {
                okio.a_2.logError(e, new StringBuilder("attach failed: "), TAG, e);
            }
        }
    }
    
    public final Point
    getRealScreenSize()
    {
        Point point = new Point() ;
        
        try
        {
            // getRealSize reports the full display size, including areas covered by system bars.
            windowManager.getDefaultDisplay().getRealSize( point ) ;
        }
        catch( Exception e )
        {
            okio.a_2.ƈнŎśȿ( e , new StringBuilder( "getRealScreenSize failed: " ) , TAG );
        }
        
        // If the query failed or returned a zero size, a fixed fallback size is used so the
        // centering math never divides up an empty screen.
        if( point.x <= 0 || point.y <= 0 )
            point.set( 1080 , 2340 ) ;
        
        return point ;
    }
    
    public final void
    setIconFromUri(String uriString)
    {
        try
        {
            Uri uri = Uri.parse( uriString ) ;
            
            Drawable drawable ;
            // The stream is opened through the content resolver and closed by try-with-resources,
            // even when decoding fails.
            try( InputStream in = context.getContentResolver().openInputStream( uri ) )
            {
                drawable = Drawable.createFromStream( in , null ) ;
            }
            
            if( drawable != null )
            {
                binding.ivCrosshair.setImageDrawable( drawable ) ;
                // The tint from useDefaultIcon is cleared so a custom image shows its own colors.
                binding.ivCrosshair.clearColorFilter() ;
            }
            
            else
                useDefaultIcon() ;
            
        }
        catch( Exception e )
        {
            AppLogger.warn( TAG, "failed to load crosshair icon: " + e.getMessage() ) ;
            // Any failure, including a malformed URI or a missing file, falls back to the default
            // icon.
            useDefaultIcon() ;
        }
    }
    
    public final boolean
    isAttached()
    {
        // The window manager gives the root a parent while it is added, so this is false before
        // attach and after detach.
        return binding.getRoot().getParent() != null ;
    }
    
}
