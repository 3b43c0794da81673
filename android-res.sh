#!/usr/bin/env bash
# Unpacks the androidx aar files that Maven copied to target/aars (classes into target/classes,
# resources into target/aar-res), then runs aapt once: R.java into target/generated-sources/aapt
# and the resource table into target/resources.ap_ for Robolectric.
set -euo pipefail
framework_res=$1
gen=target/generated-sources/aapt
mkdir -p "$gen" target/classes target/aar-res
res_args=()
[ -d src/main/res ] && res_args+=(-S src/main/res)
packages=()
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    work=target/aar-res/$name
    rm -rf "$work" && mkdir -p "$work"
    unzip -q -o "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$work" 2>/dev/null || true
    [ -f "$work/classes.jar" ] && unzip -q -o "$work/classes.jar" -x 'META-INF/*' -d target/classes
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -n 1)
    # the support library (which Glide 3.7.0 needs) gives its classes only: its resources clash with androidx's
    if [ -d "$work/res" ] && [[ $package != android.support.* ]]; then
        # Debian's aapt (Android 10) reads neither <id name=...> nor android:lStar
        find "$work/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
        res_args+=(-S "$work/res")
        packages+=("$package")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} -I "$framework_res" -F target/resources.ap_
