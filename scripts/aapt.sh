#!/bin/sh
# Unpacks the support library AARs that Maven copied to target/aar and makes R with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/classes target/test-classes target/generated-sources/r
res=""
packages=""
for aar in target/aar/*/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case "$aar" in
        target/aar/test/*) out=target/test-classes ;;
        *) out=target/classes
           if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
           package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
           packages="$packages${packages:+:}$package" ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J target/generated-sources/r -F target/resources.ap_
