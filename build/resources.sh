#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar/{main,test}, puts their classes on Maven's class
# paths, then compiles and links all Android resources with Debian's aapt2 into target/resources.ap_
# and generates the R classes (docs: ../shared/docs/BUILD-NOTES.md). Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar/x $T/aapt $T/aar-classes $T/aar-test-classes $T/classes $T/test-classes $T/generated-sources/r
exec 9>$T/.resources.lock; flock 9

packages=()
lib_res=()
lib_assets=()
unpack() {  # $1 = aar file, $2 = folder its classes go to
  local aar=$1 into=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$T/aar/x/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && { unzip -q -o "$j" -d "$into" || [ $? -eq 11 ]; }
    done
    touch "$dir/.done"
  fi
  local pkg
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f $T/aapt/lib-$name.zip ] || aapt2 compile --dir "$dir/res" -o $T/aapt/lib-$name.zip
    lib_res+=(-R $T/aapt/lib-$name.zip)
  fi
  if [ -d "$dir/assets" ]; then lib_assets+=(-A "$dir/assets"); fi
}
for a in $T/aar/main/*.aar; do unpack "$a" $T/aar-classes; done
for a in $T/aar/test/*.aar; do unpack "$a" $T/aar-test-classes; done
cp -r $T/aar-classes/. $T/classes/
cp -r $T/aar-test-classes/. $T/test-classes/

# app resources (stand-in libraries' resources under stubs/res first, the app's last = highest priority)
app_res=()
for r in stubs/res src/main/res; do
  if [ -d $r ]; then
    z=$T/aapt/$(echo $r | tr / _).zip
    rm -f $z
    aapt2 compile --dir $r -o $z
    app_res+=(-R $z)
  fi
done
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)

extra=$(printf '%s\n' "${packages[@]}" com.talvirio.sdk | grep -vx com.ralrilor.app.noxocean | sort -u | paste -sd:)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml \
  --java $T/generated-sources/r --auto-add-overlay --extra-packages "$extra" \
  --stable-ids build/stable-ids.txt --min-sdk-version 21 --target-sdk-version 34 \
  "${lib_res[@]}" "${app_res[@]}" "${assets[@]}" "${lib_assets[@]}"

# Robolectric reads this from the test class path
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.ralrilor.app.noxocean
P
