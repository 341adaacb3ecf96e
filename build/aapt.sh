#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes.jar and libs/*.jar go into target/classes
# (where javac and surefire both see them), their res/ to aapt. Then aapt makes R.java for the app and for
# every library package with resources (same ids), and the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
L=$T/aar-classes
# a changed set of AARs unpacks anew (no classes of a dropped version stay behind)
if [ "$(ls $T/aars)" != "$(cat $T/aar/.list 2>/dev/null)" ]; then rm -rf $T/aar $L; fi
mkdir -p $T/aar $L $T/classes $T/generated-sources/aapt
ls $T/aars > $T/aar/.list
resdirs=(); pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $L
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $L; done
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $L/META-INF
cp -r -u $L/. $T/classes/
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${resdirs[@]}" "${assets[@]}" -J $T/generated-sources/aapt \
  --extra-packages "$extra" -F $T/resources.ap_
