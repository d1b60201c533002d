#!/bin/bash
# Puts the AARs that Maven copied to target/aars on the class path (androidx.test ones, which
# Robolectric brings, on the test class path) and runs Debian's aapt over the app's resources and
# theirs: R.java for every package, and target/bubbles.ap_ (resources and assets) for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/target"
res=()
pkgs=()
mkdir -p aar classes test-classes generated-sources/r
for aar in aars/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    case "$aar" in aars/androidx.test.*) out=test-classes ;; *) out=classes ;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F bubbles.ap_ --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
