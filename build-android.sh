#!/bin/bash
# Makes the Android parts that Maven can't: puts each AAR's classes on the class path and runs
# Debian's aapt once over the app's and the AARs' resources, writing R for every package.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/generated-sources/r
res=() pkgs=()
for aar in $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  x=$T/aar/x/$name
  mkdir -p "$x" && unzip -qo "$aar" -d "$x"
  out=$T/test-classes
  if [ -f "$T/aar/main/$name.aar" ]; then
    out=$T/classes
    [ -d "$x/res" ] && res+=(-S "$x/res")
    if [ -s "$x/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  fi
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
