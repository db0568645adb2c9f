#!/usr/bin/env bash
# Resource step of the build (run by the pom in target/aapt): unpacks the AARs that Maven copied to aar/,
# puts their classes into the class output (the tests' own AARs into the test class output), and runs
# Debian's aapt to make R and the resource apk.
# Arguments: project folder, class output, test class output.
set -e
base=$1 classes=$2 testClasses=$3 res='' pkgs=''
for a in aar/*.aar; do
  d=lib/$(basename "$a" .aar)
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$classes" -x 'META-INF/*'
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# AARs that only the tests bring (Robolectric's androidx.test) go to the test class output
for a in test-aar/*.aar; do
  if [ ! -f "aar/$(basename "$a")" ]; then
    unzip -p "$a" classes.jar > test.jar; unzip -qo test.jar -d "$testClasses" -x 'META-INF/*'
  fi
done
mkdir -p r "$testClasses/com/android/tools"
aapt package -f -m --auto-add-overlay --non-constant-id -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ --extra-packages "${pkgs#:}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/resources.ap_" "$base/src/main/AndroidManifest.xml" \
  > "$testClasses/com/android/tools/test_config.properties"
