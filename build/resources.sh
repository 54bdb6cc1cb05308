#!/usr/bin/env bash
# Run by Maven before compiling: puts the AARs' classes on the class paths, links the app's and the AARs'
# resources with Debian's aapt2 into target/resources.ap_, writes the R classes, and tells Robolectric where they are.
set -euo pipefail
T=target
rm -rf $T/aar/x $T/res $T/generated-sources/r
mkdir -p $T/aar/x $T/res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res=() pkgs=()
for aar in $T/aar/main/*.aar; do
  n=$(basename "$aar" .aar) d=$T/aar/x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$T/res/$n.zip"; res+=(-R "$T/res/$n.zip"); fi
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] && continue
  unzip -qo "$aar" classes.jar -d $T/aar/x/test && unzip -qo $T/aar/x/test/classes.jar -d $T/test-classes
done
aapt2 compile --dir src/main/res -o $T/res/app.zip
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  "${res[@]}" -R $T/res/app.zip --auto-add-overlay "${assets[@]}" -o $T/resources.ap_ \
  --stable-ids build/stable-ids.txt --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=free.puzzle.game.spot.the.difference
PROPS
