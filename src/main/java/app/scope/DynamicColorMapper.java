/*
 * Maps one input to one output by a kind fixed at construction, so one class can serve as many
 * different Function instances. Kind 0 escapes regex characters in a String. Every other kind
 * reads one color from a Material DynamicScheme. The input is cast without a check, so passing the
 * wrong type for the kind throws ClassCastException when apply runs.
 */
package app.scope;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import org.eclipse.tm4e.core.internal.utils.RegexSource;

import java.util.function.Function;

public final class DynamicColorMapper implements Function {
   /**
    * Set once per instance; the switch in apply reads it on every call to pick the branch.
    */
   public final int kind;

   public DynamicColorMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.kind) {
         case 0:
            // The escaped result can be placed inside a regex so that it matches the string
            // literally.
            return RegexSource.escapeRegExpCharacters((String)input);
         case 1:
            // Kinds 1 to 5 return the key colors of the primary, secondary, tertiary, neutral and
            // neutral-variant palettes, in that order.
            return ((DynamicScheme)input).getPrimaryPaletteKeyColor();
         case 2:
            return ((DynamicScheme)input).getSecondaryPaletteKeyColor();
         case 3:
            return ((DynamicScheme)input).getTertiaryPaletteKeyColor();
         case 4:
            return ((DynamicScheme)input).getNeutralPaletteKeyColor();
         case 5:
            return ((DynamicScheme)input).getNeutralVariantPaletteKeyColor();
         case 6:
            // Kinds 6 to 28 each return one named role color of the scheme, one getter per kind.
            return ((DynamicScheme)input).getBackground();
         case 7:
            return ((DynamicScheme)input).getOnBackground();
         case 8:
            return ((DynamicScheme)input).getSurface();
         case 9:
            return ((DynamicScheme)input).getSurfaceDim();
         case 10:
            return ((DynamicScheme)input).getSurfaceBright();
         case 11:
            return ((DynamicScheme)input).getSurfaceContainerLowest();
         case 12:
            return ((DynamicScheme)input).getSurfaceContainerLow();
         case 13:
            return ((DynamicScheme)input).getSurfaceContainer();
         case 14:
            return ((DynamicScheme)input).getSurfaceContainerHigh();
         case 15:
            return ((DynamicScheme)input).getSurfaceContainerHighest();
         case 16:
            return ((DynamicScheme)input).getOnSurface();
         case 17:
            return ((DynamicScheme)input).getSurfaceVariant();
         case 18:
            return ((DynamicScheme)input).getOnSurfaceVariant();
         case 19:
            return ((DynamicScheme)input).getInverseSurface();
         case 20:
            return ((DynamicScheme)input).getInverseOnSurface();
         case 21:
            return ((DynamicScheme)input).getOutline();
         case 22:
            return ((DynamicScheme)input).getOutlineVariant();
         case 23:
            return ((DynamicScheme)input).getShadow();
         case 24:
            return ((DynamicScheme)input).getScrim();
         case 25:
            return ((DynamicScheme)input).getSurfaceTint();
         case 26:
            return ((DynamicScheme)input).getPrimary();
         case 27:
            return ((DynamicScheme)input).getOnPrimary();
         case 28:
            return ((DynamicScheme)input).getPrimaryContainer();
         // Every kind not matched above lands here, including negatives and values above 28. For
         // example, kind 40 returns the on-primary-container color rather than failing.
         default:
            return ((DynamicScheme)input).getOnPrimaryContainer();
      }
   }
}
