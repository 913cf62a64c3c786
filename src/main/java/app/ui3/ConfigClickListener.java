/*
 * Forwards a card button click to one of the config's own callbacks, chosen by action: 0 for edit,
 * 1 for check update, and any other value for delete.
 */
package app.ui3;

import android.view.View;

import io.elmelix.mio.bean.Config;

public final class ConfigClickListener implements View.OnClickListener {
   public final int action;
   public final Config config;

   public ConfigClickListener(Config config, int action) {
      this.action = action;
      this.config = config;
   }

   @Override
   public final void onClick(View v) {
      switch (action) {
         case 0:
            // Callbacks are fetched at click time, and if one is missing the click does nothing.
            if (config.getOnEditClickListener() != null) {
               config.getOnEditClickListener().onClick(config);
            }
            break;
         case 1:
            if (config.getOnCheckUpdateClickListener() != null) {
               config.getOnCheckUpdateClickListener().onClick(config);
            }
            break;
         default:
            if (config.getOnDeleteClickListener() != null) {
               config.getOnDeleteClickListener().onClick(config);
            }
            break;
      }
   }
}
