#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the unpacked AARs' classes on the class path and
# runs Debian's aapt over the app's resources and the AARs' resources, giving R classes and the
# resource package that Robolectric loads.
set -euo pipefail
target="$1"; base="$(dirname "$target")"
gen="$target/generated-sources/r"; fixed="$target/aar-res"
mkdir -p "$target/classes" "$target/test-classes" "$gen" "$fixed"
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done
for jar in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do
  [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
done
for jar in "$target"/aar-test/*/classes.jar; do
  [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/test-classes" -x 'META-INF/*' 2>/dev/null || true
done
res_args=(); packages=()
for dir in "$target"/aar/*/; do
  name=$(basename "$dir")
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  rm -rf "$fixed/$name"; cp -r "$dir/res" "$fixed/$name"
  # aapt 1 reads neither <id name=".."/> in values, format on android:* attrs in styleables, nor @id forward references.
  find "$fixed/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$fixed/$name" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$fixed/$name")
  packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -A "$base/src/main/assets" \
  "${res_args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
