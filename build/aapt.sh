#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the AARs, puts their classes on the class path, makes R
# for the app, its libraries and every AAR with resources with Debian's aapt, writes the resource
# table Robolectric loads and the test_config.properties that points Robolectric at it.
set -euo pipefail
out=$1
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
if [ ! -f "$out/aars/.extracted" ]; then
    for aar in $(find "$out/aars" -name '*.aar'); do
        mkdir -p "${aar%.aar}" && (cd "${aar%.aar}" && jar xf "$aar")
    done
    for jar in $(find "$out/aars" -name '*.jar' ! -name lint.jar | sort); do
        (cd "$out/classes" && jar xf "$jar" && rm -f META-INF/MANIFEST.MF)
    done
    touch "$out/aars/.extracted"
fi
res=()
pkgs=(com.elledor.baseui com.elledor.ui.image)
for manifest in $(find "$out/aars" -name AndroidManifest.xml | sort); do
    dir=$(dirname "$manifest")
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(tr '\n' ' ' < "$manifest" | sed -n 's/.*package="\([^"]*\)".*/\1/p')")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$out/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=com.nortavel.market
PROPS
