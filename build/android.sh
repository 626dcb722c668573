#!/usr/bin/env bash
# Does the Android part of the build that Maven can't: puts each AAR's classes into the class output,
# gives the app's and the AARs' res/ to Debian's aapt, which writes R for the app and each library,
# and writes the resources apk and test_config.properties that Robolectric reads.
set -euo pipefail
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/aar" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$out"/aars/*.aar; do
  dir=$out/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$out/classes"; fi
    # API 29's framework lacks android:lStar and what res folders for API 30 and later use.
    rm -rf "$dir"/res/*-v3[0-9]*
    # aapt 1 reads <id> and fraction <dimen> only as <item>, takes no @id before its @+id, and lets no
    # library give a format to a framework attr.
    grep -rl -e 'android:lStar' -e '<id ' -e '"@id/' -e '%</dimen>' -e 'format="[a-z|]*" name="android:' "$dir" --include='*.xml' |
      xargs -r sed -i -e '/android:lStar/d' -e 's#format="[a-z|]*" name="android:#name="android:#' -e 's#"@id/#"@+id/#g' \
      -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen">\2</item>#' \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' || true
  fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.ap_"
# Code built against a newer core reads android:lStar's index: it gets that of the library's own lStar.
grep -rl 'int ColorStateListItem_lStar' "$out/generated-sources/r" | xargs sed -i \
  's#\(public static final int ColorStateListItem_\)lStar = \([0-9]*\);#&\n\1android_lStar = \2;#'
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=pink.mods.portals
PROPS
