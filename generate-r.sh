#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go to
# target/classes, where javac and surefire see them, and their resources join src/main/res in
# Debian's aapt, which writes R for the app and each library package and the resources apk that
# Robolectric reads (src/test/resources/com/android/tools/test_config.properties). The classes of
# Robolectric's own AARs in target/test-aar go to target/test-classes.
set -e
cd "$(dirname "$0")"
for aar in target/test-aar/*.aar; do
    unzip -q -o -p "$aar" classes.jar > target/test-aar/classes.jar
    unzip -q -o target/test-aar/classes.jar -d target/test-classes
done
res=(-S src/main/res)
packages=
for aar in target/aar/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    unzip -q -o "$dir/classes.jar" -d target/classes
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -M src/main/AndroidManifest.xml "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
