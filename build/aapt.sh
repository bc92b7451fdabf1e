#!/usr/bin/env bash
# Unpacks the support library's AARs (copied to target/aar by maven-dependency-plugin): their
# classes go into target/classes, their resources are compiled with the app's by Debian's aapt,
# which writes R for com.belnevio.vmc and each library package, and target/resources.ap_.
set -euo pipefail
target="$1"
classes="$target/classes"
mkdir -p "$classes" "$target/generated-sources/r" "$target/aar-unpacked"
res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-unpacked/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
        fi
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"
