#!/usr/bin/env bash
# Links the app's resources with those of the AARs it uses (Debian's aapt) and puts each AAR's
# classes beside the app's, so javac, kotlinc and Robolectric see them.
set -euo pipefail
t=target; res=(); pkgs=()
mkdir -p "$t/classes" "$t/generated-sources/r"
for a in "$t"/aar/*.aar; do
  d="${a%.aar}"; rm -rf "$d"; mkdir -p "$d"; (cd "$d" && unzip -qo "../$(basename "$a")")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
  [ -d "$d/res" ] || continue
  # aapt reads the older resource syntax: ids as items, forward ids with +, no format on android: attrs
  find "$d/res" -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#"@id/#"@+id/#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
IFS=:; extra="${pkgs[*]}"; unset IFS
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$extra"
mkdir -p "$t/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.bravimex.acontent\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$t/test-classes/com/android/tools/test_config.properties"
