package app.scope;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

/**
 * The function applied depends on kind. Kind 0 normalizes a scope name. Kinds 1 to 28 each return
 * one MaterialDynamicColors value for a DynamicScheme. Renumbering a case changes what every
 * mapper already built with that kind returns.
 */
public final class DynamicColorMapper implements Function {
   public final int kind;

   public DynamicColorMapper(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object input) {
      switch (this.kind) {
         case 0:
            // Here input must be a String. Any other type throws ClassCastException.
            return ScopeNameNormalizer.normalize((String)input);
         case 1:
            return MaterialDynamicColors.ԇȖらガÆ((DynamicScheme)input);
         case 2:
            return MaterialDynamicColors.ԥЛԕŢペ((DynamicScheme)input);
         case 3:
            return MaterialDynamicColors.ϧĄǀŻª((DynamicScheme)input);
         case 4:
            return MaterialDynamicColors.ヌаYハȭ((DynamicScheme)input);
         case 5:
            return MaterialDynamicColors.ƓџĔhĊ((DynamicScheme)input);
         case 6:
            return MaterialDynamicColors.ǨŔぎБϛ((DynamicScheme)input);
         case 7:
            return MaterialDynamicColors.λѦЉѢӂ((DynamicScheme)input);
         case 8:
            return MaterialDynamicColors.ぷlтăΉ((DynamicScheme)input);
         case 9:
            return MaterialDynamicColors.ΜӍƷiͱ((DynamicScheme)input);
         case 10:
            return MaterialDynamicColors.ċÃӵφよ((DynamicScheme)input);
         case 11:
            return MaterialDynamicColors.ŝƏҴӏı((DynamicScheme)input);
         case 12:
            return MaterialDynamicColors.ぅtҌåビ((DynamicScheme)input);
         case 13:
            return MaterialDynamicColors.ϢσǩԒϯ((DynamicScheme)input);
         case 14:
            return MaterialDynamicColors.ワϾύԆコ((DynamicScheme)input);
         case 15:
            return MaterialDynamicColors.ԟþüーÀ((DynamicScheme)input);
         case 16:
            return MaterialDynamicColors.ГѯԐΆƱ((DynamicScheme)input);
         case 17:
            return MaterialDynamicColors.メĦԎŅҷ((DynamicScheme)input);
         case 18:
            return MaterialDynamicColors.LԛҦҚǜ((DynamicScheme)input);
         case 19:
            return MaterialDynamicColors.Ѽbレҵɍ((DynamicScheme)input);
         case 20:
            return MaterialDynamicColors.ǙöƇϚȎ((DynamicScheme)input);
         case 21:
            return MaterialDynamicColors.Ζőͻюヅ((DynamicScheme)input);
         case 22:
            return MaterialDynamicColors.ǈҡҳÞЄ((DynamicScheme)input);
         case 23:
            return MaterialDynamicColors.ҕԉӳげŕ((DynamicScheme)input);
         case 24:
            return MaterialDynamicColors.ɆНġベD((DynamicScheme)input);
         case 25:
            return MaterialDynamicColors.ĜηǲÂg((DynamicScheme)input);
         case 26:
            return MaterialDynamicColors.œムジԨŸ((DynamicScheme)input);
         case 27:
            return MaterialDynamicColors.ԋϞԈȥģ((DynamicScheme)input);
         case 28:
            return MaterialDynamicColors.ɋÊȘびゐ((DynamicScheme)input);
         // Every kind outside 0 to 28, negatives included, lands here, and input must then be a
         // DynamicScheme.
         default:
            return MaterialDynamicColors.ťはうヨҾ((DynamicScheme)input);
      }
   }
}
