#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt (called by Maven in generate-sources):
# unpacks the AARs Maven copied, puts their classes on the class path, adapts their res to aapt 1,
# and writes R.java files, target/resources.ap_ and Robolectric's test_config.properties.
set -euo pipefail
base=$1; fw=$2; t=$3
mkdir -p "$t/aars" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
for f in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$f" .aar)
  [ -d "$d" ] && continue
  rm -rf "$d.tmp" && unzip -q -o "$f" -d "$d.tmp"
  for j in "$d.tmp"/classes.jar "$d.tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
  if [ -d "$d.tmp/res" ]; then
    rm -rf "$d.tmp"/res/*-v3?
    find "$d.tmp/res" -name '*.xml' -exec perl -0pi -e '
      s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
      s#(<attr\b[^>]*name="android:[^"]*"[^>]*>)# (my $x = $1) =~ s/\s+format="[^"]*"//; $x #ge;
      s#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="$1">$2</item>#g;
      s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;' {} +
    find "$d.tmp"/res -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  mv "$d.tmp" "$d"
done
rm -f "$t/classes/module-info.class"
# Library R classes come from the app's table; the three R.java files kept in src/main/java are not generated again.
pkgs=com.ixlatro.androidSDK:com.userleap
res=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res+=(-S "$base/stubs/res")
for d in "$t"/aars/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case "$p" in androidx.lifecycle.runtime|com.google.android.play.core.client|"") ;; *) pkgs=$pkgs:$p ;; esac
  fi
done
rm -f "$t/classes/module-info.class"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res[@]}" \
  --extra-packages "$pkgs" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.lorberia.thrive
P
