#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes) and makes R for the app, the library and every AAR package with aapt v1.
set -e
framework=$1
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r
for f in $t/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$t/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    (cd "$d" && jar xf "../../aars/$n.aar")
    # aapt v1 wants <item type="id"> where newer AARs write <id>
    for v in "$d"/res/values*/*.xml; do
      [ -f "$v" ] && sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$v"
    done
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd $t/classes && jar xf "../../$j")
    done
  fi
done
res=""
pkgs="com.seldeto.emoneylib"
for d in $t/aar/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
