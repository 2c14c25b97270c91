#!/usr/bin/env bash
# Android steps that Maven has no plugin for. Called by exec-maven-plugin in generate-sources:
#  1. unzip each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
#  2. extract the AARs' res/, rewrite the forms aapt 10 rejects (build/fixres.py);
#  3. one aapt call: R.java for the app and every library package, and target/resources.ap_.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes" "$target/tmp" "$target/generated-sources/r" "$target/aar-res"

unpack_classes() { # aar, destination
  local work="$target/aar-work/$(basename "$1" .aar)"
  rm -rf "$work" && mkdir -p "$work"
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$work" 2>/dev/null || true
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true
  done
  return 0
}

res_args=()
packages=(com.galrevik.picturepicker)
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_classes "$aar" "$target/classes"
  work="$target/aar-work/$name"
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    rm -rf "$target/aar-res/$name" && cp -r "$work/res" "$target/aar-res/$name"
    res_args+=(-S "$target/aar-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/test-aars/*.aar; do
  [ -f "$target/aars/$(basename "$aar")" ] && continue
  [ -f "$aar" ] && unpack_classes "$aar" "$target/test-classes"
done

python3 "$base/build/fixres.py" "$target/aar-res"

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -S "$target/aar-res-ids" "${assets[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
