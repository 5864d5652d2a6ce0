#!/usr/bin/env bash
# Development aid: compiles main sources + stubs/src into a private temp dir (no ButterKnife
# processing), with a private R from aapt, so several people can check at once without touching target/.
# Usage: scripts/quickcheck.sh [path-fragment]. Needs one `mvn generate-sources dependency:build-classpath -Dmdep.outputFile=target/cp.txt` first.
set -u
cd "$(dirname "$0")/.."
tmp=$(mktemp -d); mkdir -p "$tmp/r"
libres=(); for d in target/aar-unpacked/*/res; do [ -n "$(ls -A "$d")" ] && libres+=(-S "$d"); done
pk=$(for m in target/aar-unpacked/*/AndroidManifest.xml; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1; done | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" --extra-packages "$pk" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$tmp/r" 2>&1 | grep -v '^$' | head -40
cp="$(cat target/cp.txt):$(ls target/aar-unpacked/*/classes.jar | paste -sd: -)"
mkdir -p "$tmp/out"
javac -nowarn -encoding UTF-8 -proc:none -Xmaxerrs 5000 -d "$tmp/out" -cp "$cp" \
  $(find src/main/java stubs/src "$tmp/r" -name '*.java' 2>/dev/null) > "$tmp/log" 2>&1
# Prints each error with its detail lines; an optional argument keeps only the errors in paths that match it.
awk -v f="${1:-}" '/^[^ ].*\.java:[0-9]+: error/ {show = (f == "" || index($0, f) > 0)} /^[0-9]+ errors?$/ {show = 0} show' "$tmp/log"
grep -E '^[0-9]+ errors?$' "$tmp/log" || echo "no errors"
rm -rf "$tmp"
