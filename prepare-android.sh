#!/usr/bin/env bash
# Build step of pom.xml (generate-sources): unpacks the AARs that Maven copied into target/aar,
# puts their classes into target/classes, and has Debian's aapt make R (the app's package and each
# library's) and target/resources.ap_, the resources apk that Robolectric loads.
set -e
framework=$1
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$framework" ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
mkdir -p target/classes target/r
res=(-S src/main/res)
pkgs=()
for aar in target/aar/*.aar; do
  d=target/aar/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d target/classes -x 'META-INF/*'
  done
  if [ -d "$d/res" ]; then
    # aapt v1 rejects <id name="x"/> and <attr format=".." name="android:.."/> in library values.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
  -A src/main/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/r -F target/resources.ap_
