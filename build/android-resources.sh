#!/usr/bin/env bash
# Puts each AAR's classes on the class paths (target/classes) and has aapt make every R and
# target/resources.ap_, the resource package that Robolectric loads.
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r $t/aar-res
res=()
pkgs=net.duohuo.core:butterknife:com.haodanku.sdk
for aar in $t/aar/*.aar; do
    d=$t/aar-res/$(basename "$aar" .aar)
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
    done
    if [ -n "$(ls "$d"/res 2>/dev/null)" ]; then
        # aapt v1 does not take the short <id name="..."/> form.
        find "$d"/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d"/res)
        pkgs=$pkgs:$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d"/AndroidManifest.xml | head -1)
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
