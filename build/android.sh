#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root, after the AARs were copied to target/aar.
# Puts each AAR's classes on the class path (main ones in target/classes, test-only ones in
# target/test-classes) and links the libraries' and the app's resources with Debian's aapt2 into
# target/app.apk, the app's ids pinned by src/main/stable-ids.txt. The R classes of the libraries
# go to target/generated-sources/r; the app's and CardView's are the committed ones.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/aar/x $T/res $GEN

unpack() { # aar, classes dir
  local name=$(basename "$1" .aar)
  local dir=$T/aar/x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF'
  done
  if [ -d "$dir/res" ] && [ ! -f "$T/res/$name.zip" ]; then
    aapt2 compile --dir "$dir/res" -o "$T/res/$name.zip"
  fi
  return 0
}

links=() packages=()
for aar in $T/aar/main/*.aar; do
  unpack "$aar" $T/classes
  name=$(basename "$aar" .aar)
  [ -f "$T/res/$name.zip" ] && links+=(-R "$T/res/$name.zip")
  package=$(grep -o 'package="[^"]*"' "$T/aar/x/$name/AndroidManifest.xml" | cut -d'"' -f2)
  [ "$package" != androidx.cardview ] && packages+=("$package")
done
for aar in $T/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

aapt2 compile --dir src/main/res -o $T/res/app.zip
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml -o $T/app.apk \
  --java $GEN --extra-packages "$(IFS=:; echo "${packages[*]}")" --auto-add-overlay \
  --stable-ids src/main/stable-ids.txt --output-text-symbols $T/R.txt \
  "${links[@]}" -R $T/res/app.zip
rm -f $GEN/com/ZalneRix/BOX/R.java
