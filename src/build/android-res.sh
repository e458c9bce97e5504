#!/usr/bin/env bash
# Unpacks AAR dependencies and runs Debian's aapt (v1) over the app's and the AARs' resources.
# Called by exec-maven-plugin in the generate-sources phase:
#   android-res.sh <basedir> <builddir> <framework-res.apk> <extra app packages, ':'-separated> [<stub res dir>]
# Inputs : <builddir>/aar-files/main/*.aar  (compile/runtime AARs, copied by maven-dependency-plugin)
#          <builddir>/aar-files/test/*.aar  (test AARs: androidx.test:monitor ...)
#          <stub res>/<package>/            resources of a stand-in in stubs/ whose R the code imports
# Outputs: <builddir>/aars/<name>/...                 unpacked AARs (res/, AndroidManifest.xml, classes.jar)
#          <builddir>/classes, <builddir>/test-classes classes.jar (+ libs/*.jar) contents of main / test AARs
#          <builddir>/generated-sources/r/**/R.java   R for the app package, extra app packages and every AAR package
#          <builddir>/resources.ap_                   binary resources + manifest + src/main/assets, loaded by Robolectric
set -euo pipefail
BASE=$1; T=$2; FW=$3; EXTRA_APP_PKGS=${4:-}; STUB_RES=${5:-}
AARS=$T/aars; GEN=$T/generated-sources/r
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN" "$T/classes" "$T/test-classes"

res_args=(); pkgs=()
[ -n "$EXTRA_APP_PKGS" ] && pkgs+=("$EXTRA_APP_PKGS")
# aapt v1 does not know some aapt2-era syntax that newer AARs use (<id name=..>, a format on an android: attr):
# rewrite it in the unpacked copies.
sanitize_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
}
unpack() { # $1 = aar file, $2 = class output dir, $3 = main|test
  local f=$1 out=$2 name d
  name=$(basename "$f" .aar); d=$AARS/$3/$name
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  # unzip exits 1 on a warning only (an AAR may ship an empty classes.jar)
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out" || [ $? -eq 1 ]; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$out" || [ $? -eq 1 ]; fi; done
  if [ "$3" = main ]; then
    sanitize_res "$d/res"
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    local p; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  return 0
}
shopt -s nullglob
for f in "$T"/aar-files/main/*.aar; do unpack "$f" "$T/classes" main; done
for f in "$T"/aar-files/test/*.aar; do unpack "$f" "$T/test-classes" test; done

# stand-ins whose R the code imports (stubs/res/<package>/): their own package gets an R too
if [ -n "$STUB_RES" ] && [ -d "$STUB_RES" ]; then
  for d in "$STUB_RES"/*/; do res_args+=(-S "$d"); pkgs+=("$(basename "$d")"); done
fi
extra=$(IFS=:; echo "${pkgs[*]}")
# the app's assets (src/main/assets) go into the resource apk as an Android build packs them
assets=(); if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi
set -x
aapt package -f -m --auto-add-overlay \
  --min-sdk-version 21 --target-sdk-version 29 \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FW" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"
