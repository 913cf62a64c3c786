#!/bin/bash
# Android build step run by exec-maven-plugin in generate-sources.
#  1. merges every unpacked AAR's classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes)
#  2. links app res + all library res with Debian's aapt (v1) -> target/android/res.apk + R.java
#  3. writes library R classes as subclasses of the app's R (no 70 copies of a 2 MB R.java)
#  4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
PKG=$1
T=$PWD/target; MAIN=$PWD/src/main; OUT=$T/android; GEN=$T/generated-sources/r
mkdir -p "$OUT" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# ---- 0. explode the .aar files copied by maven-dependency-plugin ---------------
for a in "$T"/aar/*/*.aar; do
  d="${a%.aar}"; [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
done

# ---- 1. classes --------------------------------------------------------------
merge() { # $1 = aar dir root, $2 = destination classes dir
  for d in "$1"/*/; do
    [ -f "$d/classes.jar" ] || continue
    stamp="$d/.merged"
    [ -f "$stamp" ] && [ "$stamp" -nt "$d/classes.jar" ] && [ -d "$2/META-INF" ] && continue
    unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    touch "$stamp"
  done
}
merge "$T/aar/main" "$T/classes"
[ -d "$T/aar/test" ] && merge "$T/aar/test" "$T/test-classes"

# ---- 2. resources ------------------------------------------------------------
LIBS=(); for d in "$T"/aar/main/*/; do [ -d "$d/res" ] && LIBS+=("${d%/}"); done
# material first so it overrides appcompat/core where both define a resource (as AGP's order would)
ORDERED=(); for d in "${LIBS[@]}"; do case $d in *material*) ORDERED=("$d" "${ORDERED[@]}");; *) ORDERED+=("$d");; esac; done
PKGS=$(for d in "${LIBS[@]}"; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; done | sort -u | grep -vx "$PKG" || true)

newest=$(find "$MAIN/res" "$MAIN/AndroidManifest.xml" "${LIBS[@]/%//res}" -newer "$OUT/res.apk" -print -quit 2>/dev/null || echo x)
if [ ! -f "$OUT/res.apk" ] || [ -n "$newest" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  FW=/usr/share/android-framework-res/framework-res.apk
  perl "$PWD/src/build/res-v1-fixup.pl" "$FW" "$OUT/res-v1" "${ORDERED[@]}"
  # aapt v1: first -S wins; app first, then libraries (material before the rest)
  SARGS=("-S" "$MAIN/res"); for d in "${ORDERED[@]}"; do SARGS+=("-S" "$OUT/res-v1/$(basename "$d")/"); done
  SARGS+=("-S" "$OUT/res-v1/_compat")
  aapt package -f -m --auto-add-overlay -M "$MAIN/AndroidManifest.xml" "${SARGS[@]}" \
    -I "$FW" -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/res.apk"
  # ---- 3. library R classes = subclasses of the app's R ------------------------
  APPR="$GEN/${PKG//.//}/R.java"
  sed -i 's/public static final class /public static class /' "$APPR"
  TYPES=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$APPR")
  for p in $PKGS; do
    f="$GEN/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
    { echo "package $p;"; echo "public final class R {"; echo "  private R() {}"
      for t in $TYPES; do echo "  public static final class $t extends $PKG.R.$t {}"; done
      echo "}"; } > "$f"
  done
fi

# ---- 4. Robolectric test config -----------------------------------------------
ASSETS=$MAIN/assets; [ -d "$ASSETS" ] || { ASSETS=$OUT/assets; mkdir -p "$ASSETS"; }
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$OUT/res.apk
android_merged_manifest=$MAIN/AndroidManifest.xml
android_merged_assets=$ASSETS
android_custom_package=$PKG
EOP
