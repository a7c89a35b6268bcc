#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into target/classes, test AARs into target/test-classes,
# resources for aapt) and runs Debian's aapt: R classes into target/generated-sources/r, the resource package
# target/resources.ap_ that Robolectric loads (through com/android/tools/test_config.properties).
set -euo pipefail
T=target; U=$T/aar; GEN=$T/generated-sources/r
rm -rf "$U" "$GEN"; mkdir -p "$U" "$GEN" $T/classes $T/test-classes/com/android/tools
res=(); pkgs=(app.resources dialogs resources)
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  d=$U/$(basename "$aar" .aar); unzip -q -o "$aar" -d "$d"
  out=$T/classes; case "$aar" in $T/test-aars/*) out=$T/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$out"; done
  case "$aar" in $T/test-aars/*) continue;; esac
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # aapt 1 knows neither <id name=".."/> in values nor the API 31 attribute android:lStar (renamed so that R keeps the field androidx.core reads).
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#' {} +
    res+=(-S "$d/res")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J "$GEN" -F $T/resources.ap_
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
