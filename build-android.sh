#!/usr/bin/env bash
# build-android.sh - the "Android" part of the Maven build (run by exec-maven-plugin in
# the initialize phase; it needs no Gradle and no Android SDK, only the JDK, unzip, sed and
# Debian's aapt v1 + android-framework-res):
#   1. explodes every AAR that Maven resolved (lists written by dependency:build-classpath)
#      and unpacks its classes.jar (+ libs/*.jar) into target/classes (main AARs) or
#      target/test-classes (test-only AARs, e.g. androidx.test:monitor);
#   2. copies the res/ of each AAR, rewriting the few aapt2-only constructs that aapt v1
#      rejects (see filter_res);
#   3. links src/main/res + all AAR res with aapt v1 against the API-29 framework-res.apk
#      into target/android/resources.ap_ and generates R.java for the app package and
#      every library package that has an R.txt (--extra-packages); these R classes are
#      compiled here straight into target/classes (so kapt/kotlinc/javac never parse them);
#   4. writes target/test-classes/com/android/tools/test_config.properties, which
#      Robolectric reads to find the manifest and the resource APK.
set -euo pipefail
cd "$(dirname "$0")"
BASE=$PWD
T=$BASE/target
W=$T/android
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=com.dalvotec.tasktracker
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets

for tool in aapt unzip javac sed; do
  command -v $tool >/dev/null || { echo "build-android.sh: '$tool' not found (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "build-android.sh: $FRAMEWORK_RES missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# Up-to-date check: skip everything when nothing that feeds this step changed.
STAMP=$W/.stamp
if [ -f "$STAMP" ] && [ -f "$T/classes/$(echo $APP_PACKAGE | tr . /)/R.class" ] \
   && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] \
   && [ -z "$(find "$BASE/build-android.sh" pom.xml "$MANIFEST" "$APP_RES" $T/aar-main.txt $T/aar-test.txt \
                 $( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS") -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "build-android.sh: up to date"
  exit 0
fi

rm -rf "$W"
mkdir -p "$W/aar" "$W/res" "$W/gen" "$T/classes" "$T/test-classes/com/android/tools"

# ---- 1. AARs -> classes -------------------------------------------------------------
# $1 = file with the AAR paths (':'-separated, Maven class-path order), $2 = classes dir.
# Prints the exploded AAR dirs, in order.
explode() {
  local list=$1 dest=$2 aar dir jar
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    dir=$W/aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    echo "$dir"
  done
}
MAIN_AARS=$(explode $T/aar-main.txt "$T/classes")
explode $T/aar-test.txt "$T/test-classes" >/dev/null

# ---- 2. AAR res -> aapt-v1-compatible copies -----------------------------------------
# aapt v1 (Android 10) + API-29 framework-res cannot take some of what the AARs ship
# (they were built for aapt2 and compileSdk 31..34). Rewrites, all on copies:
#  - res dirs qualified -v30 and up are dropped: they reference android: resources that
#    API 29 lacks (material: @android:color/system_* in color-v31, values-v31, values-v34);
#  - <attr name="android:lStar"/> (API 31, androidx.core's ColorStateListItem) becomes an
#    app attr named android_lStar: the styleable field R.styleable.ColorStateListItem_android_lStar
#    that core's bytecode reads keeps existing, with a valid index;
#  - <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>;
#  - <attr format=".." name="android:x"/> inside declare-styleable: format dropped
#    (aapt v1: 'Attribute "android:x" has already been defined'; constraintlayout);
#  - <dimen name="x">30%</dimen> -> <item type="dimen" ...> (aapt v1: 'Fraction types not allowed');
#  - <macro name="m">?attr/a</macro> (aapt2 macros, material): definitions deleted and every
#    @macro/m replaced by its value;
#  - "@id/x" in non-values XML -> "@+id/x": aapt2 accepts forward references, aapt v1 does not.
filter_res() {
  local res=$1 macros
  find "$res" -mindepth 1 -maxdepth 1 -type d | { grep -E -- '-v(3[0-9]|[4-9][0-9])($|-)' || true; } | xargs -r rm -rf
  macros=$W/macros.sed
  grep -rh '<macro name=' "$res" | sed -E 's#^ *<macro name="([^"]+)">([^<]*)</macro>.*#s|@macro/\1\\b|\2|g#' > "$macros" || true
  find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="android:lStar" */>#<attr format="float" name="android_lStar"/>#g' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
    -e '/<macro name=/d'
  if [ -s "$macros" ]; then { grep -rl '@macro/' "$res" || true; } | xargs -r sed -i -f "$macros"; fi
  find "$res" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

RES_ARGS=(-S "$APP_RES")   # aapt v1: the first -S wins, so app res first, then AARs in Maven order
EXTRA_PACKAGES=()
for dir in $MAIN_AARS; do
  name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$W/res/$name"
    filter_res "$W/res/$name"
    RES_ARGS+=(-S "$W/res/$name")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    EXTRA_PACKAGES+=("$pkg")
  fi
done

# ---- 3. aapt v1 link ---------------------------------------------------------------
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$W/gen" --output-text-symbols "$W" \
  --extra-packages "$(IFS=:; echo "${EXTRA_PACKAGES[*]}")" \
  -F "$W/resources.ap_" > "$W/aapt.log" 2>&1 || { cat "$W/aapt.log" >&2; exit 1; }

find "$W/gen" -name R.java > "$W/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$W/r-sources.txt"

# Safety net for the filter: symbols an AAR's R.txt declares but the final table lacks
# (e.g. material's dynamic colors that exist only in the dropped values-v31/color-v31)
# must not be read by any AAR class, or that code dies with NoSuchFieldError.
awk '{print $2" "$3}' "$W/R.txt" | sort -u > "$W/final-symbols.txt"
for dir in $MAIN_AARS; do
  if [ -s "$dir/R.txt" ]; then awk '{print $2" "$3}' "$dir/R.txt"; fi
done | sort -u | comm -23 - "$W/final-symbols.txt" | awk '{print $2}' | sort -u > "$W/dropped-symbols.txt"
if [ -s "$W/dropped-symbols.txt" ]; then
  users=$(cd "$T/classes" && find . -name '*.class' ! -name 'R.class' ! -name 'R$*.class' -print0 \
          | xargs -0 grep -l -a -w -F -f "$W/dropped-symbols.txt" || true)
  used=$( [ -n "$users" ] && (cd "$T/classes" && javap -v $users 2>/dev/null) \
          | sed -n 's#.*// .*/R\$[a-z]*\.\([A-Za-z0-9_]*\):\[\{0,1\}I.*#\1#p' | sort -u | grep -x -F -f "$W/dropped-symbols.txt" || true)
  if [ -n "$used" ]; then
    echo "build-android.sh: WARNING: AAR classes read R fields that the aapt v1 link dropped: $used" >&2
  fi
fi

# ---- 4. Robolectric's build-system API ---------------------------------------------
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$W/resources.ap_
android_custom_package=$APP_PACKAGE
EOF

touch "$STAMP"
echo "build-android.sh: $(echo $MAIN_AARS | wc -w) AARs, ${#EXTRA_PACKAGES[@]} library R packages, resources.ap_ $(stat -c %s "$W/resources.ap_") bytes"
