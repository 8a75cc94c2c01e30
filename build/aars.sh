#!/usr/bin/env bash
# Build step (run by the pom in generate-sources): puts the AARs' classes on the class path,
# cleans their res for Debian's aapt (API 29), runs aapt over src/main/res and them, and compiles
# the R classes into target/classes. Writes target/resources.ap_ for Robolectric.
set -eu
T=$1
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
# Both are needed before anything is written: without them the AARs' res would be cleaned against
# an empty framework attribute list, and later runs keep what was cleaned.
command -v aapt >/dev/null || { echo "build/aars.sh: aapt not found: install Debian's aapt (apt-get install aapt)" >&2; exit 1; }
[ -f "$FW" ] || { echo "build/aars.sh: $FW not found: install Debian's android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes" "$T/aar-res" "$T/aar-work"

explode() { # aar dest
  local aar=$1 dest=$2 w="$T/aar-work/$(basename "$1" .aar)"
  rm -rf "$w"; mkdir -p "$w"
  unzip -qo "$aar" -d "$w" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  for j in "$w/classes.jar" "$w"/libs/*.jar; do
    [ -f "$j" ] && unzip -qqo "$j" -d "$dest" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true
  done
}

# main AARs: classes and res (once per AAR file)
mkdir -p "$T/aar-stamps"
for aar in "$T"/aars/main/*.aar; do
  n=$(basename "$aar" .aar)
  [ "$T/aar-stamps/$n" -nt "$aar" ] && continue
  explode "$aar" "$T/classes"
  w="$T/aar-work/$n"
  rm -rf "$T/aar-res/$n"
  if [ -d "$w/res" ] && [ -s "$w/R.txt" ]; then
    mkdir -p "$T/aar-res/$n"
    cp -r "$w/res" "$T/aar-res/$n/"
    # folders for API levels above 29 are unknown to aapt 10
    find "$T/aar-res/$n/res" -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\|[1-9][0-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    perl -ne 'print "$1\n" if /package="([^"]+)"/' "$w/AndroidManifest.xml" > "$T/aar-res/$n/package"
  fi
  touch "$T/aar-stamps/$n"
done
# test-only AARs (androidx.test:monitor ...) go to test-classes
for aar in "$T"/aars/test/*.aar; do
  n=$(basename "$aar")
  [ -f "$T/aars/main/$n" ] && continue
  [ "$T/aar-stamps/test-$n" -nt "$aar" ] && continue
  explode "$aar" "$T/test-classes"; touch "$T/aar-stamps/test-$n"
done

# clean the AARs' values for aapt 10 and the API 29 framework
if [ ! -f "$T/aar-res/.cleaned" ]; then
  aapt d --values resources "$FW" 2>/dev/null | perl -ne 'print "$1\n" if /spec resource 0x0101\w+ android:attr\/(\w+)/' > "$T/fw-attrs.txt"
  find "$T/aar-res" -path '*/res/values*/*.xml' -print0 | xargs -0 perl -i -e '
    BEGIN { open F, "<", "'"$T"'/fw-attrs.txt"; %fw = map { chomp; ($_, 1) } <F>; }
    while (<>) {
      s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
      s{<dimen name="(\w+)">([\d.]+%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
      s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)}{$1$2}g;
      s{(<attr name="android:\w+")\s+format="[^"]*"}{$1}g;
      if (/^\s*<(attr|item) name="android:(\w+)"[^>]*(\/>|<\/\1>)\s*$/ && !$fw{$2}) { next; }
      print;
    }'
  # aapt 10 wants an id declared before it is named: let each layout declare the ids it names
  find "$T/aar-res" -path '*/res/layout*/*.xml' -print0 | xargs -0 perl -pi -e 's{"\@id/}{"\@+id/}g'
  # aapt 10 knows no <macro>: put each macro's value where it is named
  for m in "$T"/aar-res/*/res/values/values.xml; do
    grep -q '<macro ' "$m" || continue
    r=$(dirname "$(dirname "$m")")
    perl -ne 'print "$1\t$2\n" if /<macro name="(\w+)">([^<]*)<\/macro>/' "$m" > "$T/macros.tsv"
    grep -rl '@macro/' "$r" | xargs perl -i -e '
      BEGIN { open F, "<", "'"$T"'/macros.tsv"; %m = map { chomp; split /\t/ } <F>; }
      while (<>) { next if /<macro name=/; s{\@macro/(\w+)}{$m{$1}}g; print; }'
  done
  touch "$T/aar-res/.cleaned"
fi

# aapt: app res first (the first -S wins), then each AAR's
pkgs=$(perl -ne 'print "$1\n" if /^import ([\w.]+)\.R(?:\$\w+)?(?: as \w+)?;?\s*$/' $(find "$T/src-filtered" stubs -name '*.kt' -o -name '*.java' 2>/dev/null) /dev/null | sort -u)
# and the packages whose R the first commit holds (code there names R unqualified)
pkgs="$pkgs $(find src/main/java -name 'R.java' -o -name 'R$*.java' | xargs dirname | sed 's|src/main/java/||; s|/|.|g')"
pkgs="$pkgs $(cat "$T"/aar-res/*/package 2>/dev/null | sort -u)"
extra=$(echo $pkgs | tr ' ' '\n' | grep -v '^com.galsavik.media.stb.ondimand$' | sort -u | paste -sd: -)
# the app's res, copied with a public.xml that pins each resource it defines at the id the
# first commit's R files give it (they stay in the tree, out of the build)
rm -rf "$T/res-app"; cp -r src/main/res "$T/res-app"; mkdir -p "$T/res-app/values"
perl build/pin-ids.pl src/main/java "$T/res-app"
sargs=(-S "$T/res-app")
for d in "$T"/aar-res/*/res; do sargs+=(-S "$d"); done
# assets: the AARs' (libphonenumber's metadata ...) merged with the app's own, which win
for aar in "$T"/aars/main/*.aar; do
  n=$(basename "$aar" .aar)
  [ -d "$T/aar-assets/$n" ] && continue
  mkdir -p "$T/aar-assets/$n"
  unzip -qo "$aar" 'assets/*' -d "$T/aar-assets/$n" 2>/dev/null || true
done
rm -rf "$T/assets-all"; mkdir -p "$T/assets-all"
for d in "$T"/aar-assets/*/assets; do [ -d "$d" ] && cp -r "$d"/. "$T/assets-all/"; done
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets-all/"
aargs=(-A "$T/assets-all")
key=$( (echo "$extra"; find src/main/res src/main/AndroidManifest.xml src/main/assets -type f -printf '%p %T@\n' 2>/dev/null | sort; find "$T/aar-assets" -type f | sort) | md5sum)
[ -f "$T/resources.ap_" ] && [ "$(cat "$T/res-key" 2>/dev/null)" = "$key" ] && exit 0
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m -0 arsc --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" "${sargs[@]}" "${aargs[@]}" \
  ${extra:+--extra-packages "$extra"} -J "$T/generated-sources/r" -F "$T/resources.ap_"
# strip aapt's javadoc, then compile the R classes straight into target/classes
find "$T/generated-sources/r" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*.*?\*/}{}gs; s/\n\s*\n/\n/g'
javac -nowarn --release 17 -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)
echo "$key" > "$T/res-key"
