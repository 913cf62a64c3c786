/*
 * Base for plugins: subclasses must build a PluginInstance and a PluginOptions. The attach, detach
 * and text hooks do nothing unless overridden, and the type checks answer from which interfaces
 * the subclass implements.
 */
package app.plugin;

import app.plugin.model.ConfigActionListener;
import app.plugin.model.CreateParams;
import app.plugin.model.EditClickListener;
import app.plugin.model.PluginInstance;
import app.plugin.options.PluginOptions;
import app.plugin.special.SpecialPlugin;

public abstract class PluginBase {

    public void onAttach(EditClickListener editText) {}

    public abstract PluginInstance create(CreateParams param);

    public abstract PluginOptions createOptions();

    /**
     * True only when the concrete subclass also implements ConfigActionListener, so it always
     * agrees with isFallback.
     */
    public boolean accepts(PluginOptions options) {
        return this instanceof ConfigActionListener;
    }

    public void onDetach() {}

    public void onText(CharSequence str) {}

    public boolean isFallback() {
        return this instanceof ConfigActionListener;
    }

    public boolean isSpecial() {
        return this instanceof SpecialPlugin;
    }
}
