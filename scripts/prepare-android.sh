#!/usr/bin/env bash
# Prepares the Android parts that Maven cannot: run by exec-maven-plugin in generate-sources.
#  1. unpacks every AAR listed by dependency:build-classpath (target/android/aars-*.txt),
#     puts its classes.jar (and libs/*.jar) into target/classes (main) or target/test-classes (test-only);
#  2. runs Debian's aapt over the app's res/ and every AAR's res/ to make
#     R.java for the app package and every library package (target/generated-sources/r)
#     and the binary resource table target/android/app.ap_;
#  3. writes com/android/tools/test_config.properties for Robolectric.
# Needs: bash, unzip, aapt and android-framework-res (apt-get install aapt android-framework-res).
set -euo pipefail
BASE=${1:-$(pwd)}
APP_PKG=${2:?app package}
EXCLUDES=${3:-}
T="$BASE/target"
A="$T/android"
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

# Start from empty class dirs every build: AAR classes are unpacked into them, and kapt sees
# target/classes, so stale app classes (e.g. Hilt's processed-root sentinels) must not survive.
rm -rf "$T/classes" "$T/test-classes"
mkdir -p "$A/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
IFS=: read -r -a MAIN <<<"$(cat "$A/aars-main.txt")"
IFS=: read -r -a ALL <<<"$(cat "$A/aars-all.txt")"
declare -A IS_MAIN=()
for f in "${MAIN[@]}"; do IS_MAIN["$f"]=1; done

# aapt v1 (Android 10, API 29 framework) cannot compile some things that AARs built with
# aapt2 against newer SDKs contain. Rewrite those in the unpacked copy only:
#  - <id name="x"/> shorthand (aapt2 only)          -> <item type="id" name="x"/>
#  - styleable refs to framework attrs newer than API 29 (android:lStar in androidx.core)
#    <attr name="android:lStar"/>  -> <attr name="android_lStar" format="float|integer|...|string"/>
#    (R.styleable.ColorStateListItem_android_lStar keeps existing; its value is simply never set)
#  - XML attributes / style items naming such attrs  -> removed
#  - resource dirs for API > 29 (values-v31, values-v34 of material3: @android:color/system_*)
#    -> removed; the base values/ variants are used instead
FW_ATTRS="$A/framework-attrs.txt"
if [ ! -s "$FW_ATTRS" ] || [ "$FW" -nt "$FW_ATTRS" ]; then
  aapt dump resources "$FW" 2>/dev/null | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$FW_ATTRS"
fi
fix_res() {
  local res=$1 x
  [ -d "$res" ] || return 0
  for x in "$res"/*-v[0-9]*; do
    [ -d "$x" ] || continue
    local v; v=$(basename "$x" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
    if [ -n "$v" ] && [ "$v" -gt 29 ]; then rm -rf "$x"; fi
  done
  grep -rlZ --include='*.xml' '<id name=' "$res" | xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' || true
  local unknown
  unknown=$(grep -rhoE --include='*.xml' 'android:[A-Za-z_]+' "$res" | sed 's/^android://' | sort -u | comm -23 - "$FW_ATTRS" |
            grep -vxE 'attr|style|color|drawable|dimen|string|integer|anim|animator|interpolator|layout|id|bool|array|mipmap|raw|xml|font|plurals|fraction|transition|menu|Theme' || true)
  for x in $unknown; do
    grep -rlZ --include='*.xml' "android:$x" "$res" | xargs -0 -r sed -i -E \
      -e "s#<attr name=\"android:$x\"[[:space:]]*/>#<attr name=\"android_$x\" format=\"float|integer|boolean|color|dimension|reference|string\"/>#g" \
      -e "s#<item name=\"android:$x\">[^<]*</item>##g" \
      -e "s#[[:space:]]android:$x=\"[^\"]*\"##g" || true
  done
}

RES_ARGS=() PKGS=()
for aar in "${ALL[@]}"; do
  [ -n "$aar" ] || continue
  name=$(echo "$aar" | md5sum | cut -c1-6)-$(basename "$aar" .aar)
  d="$A/aar/$name"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    fix_res "$d/res"
    touch "$d/.done"
  fi
  if [ -n "${IS_MAIN[$aar]:-}" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    rc=0; unzip -qq -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
      'module-info.class' 'META-INF/versions/*' 2>/dev/null || rc=$?
    [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $j failed ($rc)" >&2; exit 1; }  # 11: an -x pattern matched nothing
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    RES_ARGS+=(-S "$d/res")
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
done

# 2. the sources: a copy of src/main/java without the files that don't compile yet
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
cp -r "$BASE/src/main/java/." "$T/src-main/"
for x in $EXCLUDES; do rm -rf "$T/src-main/$x"; done

# 3. resources -> R.java + app.ap_
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" \
  -F "$A/app.ap_"

# 4. tell Robolectric where the binary resources are (Robolectric 4.18.1's DefaultManifestFactory
#    reads exactly these three keys; assets travel inside app.ap_ via aapt -A)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/app.ap_
android_custom_package=$APP_PKG
EOF
echo "prepare-android: ${#ALL[@]} AARs, ${#PKGS[@]} packages with resources"
