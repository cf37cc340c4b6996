#!/usr/bin/env bash
# Android resources without the Android SDK: unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class paths (main ones in target/classes, test-only ones in
# target/test-classes), and runs Debian's aapt over src/main/res and the AARs' res folders.
# The app's own R.java (src/main/java) keeps its ids: res/values/public.xml pins them, and the
# R.java that aapt writes for the app's package is deleted.
set -euo pipefail
framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
target=target
rm -rf "$target/aar" "$target/generated-sources/aapt"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"

res_args=()
packages=()
unpack() { # folder of AARs, folder their classes go to, "res" when their resources count
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    # The test folder holds the main AARs too: those are unpacked once, with their resources.
    [ "$3" = res ] || [ ! -f "$target/aars/main/$(basename "$aar")" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"; done
    if [ "$3" = res ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt1 knows neither the short id form, android:lStar, nor the framework of API 30 on.
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
}
unpack "$target/aars/main" "$target/classes" res
unpack "$target/aars/test" "$target/test-classes" none

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework_res" \
  -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/aapt" -F "$target/resources.ap_"
rm -f "$target/generated-sources/aapt/com/taltato/OfflineOTAUpgradeApp/R.java"
