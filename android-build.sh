#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): unpacks the AARs that copy-dependencies left in target/aar,
# puts their classes into target/classes, and runs aapt over the app's and the AARs' resources:
# R classes into target/generated-sources/r, the resource package (assets inside) into target/resources.ap_.
set -euo pipefail
framework_res=$1
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar-x" "$out/res-staged" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/res-staged" "$out/generated-sources/r" "$out/classes"

res_args=()
packages=com.valnero.dtlib
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aar-x/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../aar/$name.aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$out/classes" && jar xf "../../$jar")
    done
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
    packages=$packages:$package
    # These redeclare the support library's attributes; their R classes still come from packages.
    case $name in androidx.appcompat.appcompat|androidx.core.core|androidx.coordinatorlayout.coordinatorlayout) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" "$out/res-staged/$name"
        # Two libraries' values/values.xml would clash as one file.
        for values in "$out/res-staged/$name"/values*/values.xml; do
            [ -f "$values" ] && mv "$values" "${values%.xml}-$name.xml"
        done
        res_args+=(-S "$out/res-staged/$name")
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$framework_res" \
    -S src/main/res "${res_args[@]}" -A src/main/assets \
    -J "$out/generated-sources/r" --extra-packages "$packages" -F "$out/resources.ap_"
