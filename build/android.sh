#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): unpacks every AAR that copy-dependencies
# left in target/aars, rewrites the support-library rating dialog to androidx names with jetifier,
# puts the AARs' classes into target/classes and runs aapt to make R and target/resources.ap_.
# Arguments: the jetifier class path, Android's framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
jetifier_classpath=$1
framework_res=$2
rm -rf target/aar && mkdir -p target/aar target/classes target/generated-sources/r
resources=()
packages=()
for aar in target/aars/*.aar; do
  name=$(basename "$aar" .aar)
  case "$name" in
    *ratingdialog*)
      java -cp "$jetifier_classpath" build/Jetify.java "$aar" "target/aar/$name-androidx.aar"
      aar="target/aar/$name-androidx.aar" ;;
  esac
  unzip -q -o "$aar" -d "target/aar/$name"
  if [ -f "target/aar/$name/classes.jar" ]; then
    unzip -q -o "target/aar/$name/classes.jar" -d target/classes -x 'META-INF/*'
  fi
  if [ -d "target/aar/$name/res" ]; then resources+=(-S "target/aar/$name/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "target/aar/$name/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
  -I "$framework_res" -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
