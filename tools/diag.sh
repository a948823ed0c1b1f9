#!/usr/bin/env bash
# Diagnostics for developers: compiles ALL sources (src/main/java + stubs/libs + R, ignoring README's
# left-out list) with kotlinc, then javac even when kotlinc fails, and writes the errors to files.
# Usage: bash tools/diag.sh OUT_DIR      (OUT_DIR private to you, e.g. /tmp/<name>-diag)
# Writes OUT_DIR/kotlin-errors.txt, OUT_DIR/java-errors.txt and OUT_DIR/summary.txt (errors per file).
set -uo pipefail
cd "$(dirname "$0")/.."
out=$(realpath -m "${1:?usage: tools/diag.sh OUT_DIR}")
mkdir -p "$out"
build="$out/build"

# R, aar classes and the classpath, in a private build dir
[ -s "$out/cp.txt" ] || mvn -o -q dependency:build-classpath -Dbuild.dir="$build" \
    -Dmdep.outputFile="$out/cp.txt" > "$out/mvn-cp.txt" 2>&1 || { cat "$out/mvn-cp.txt"; exit 1; }
mvn -o -q generate-sources -Dbuild.dir="$build" > "$out/mvn.txt" 2>&1 \
  || { echo "WARNING: generate-sources failed (aapt? resources are being edited): see $out/mvn.txt;" \
            "going on with the last R made in $build"; grep -E 'error' "$out/mvn.txt" | head -5;
       [ -d "$build/generated-sources/r" ] || exit 1; }
android_all=$(ls ~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar)
cp="$build/classes:$(cat "$out/cp.txt"):$android_all"

# the Kotlin compiler's own classpath (resolved once)
kcp_file=/tmp/kotlin-compiler-2.1.0.cp
if [ ! -s "$kcp_file" ]; then
    kdir=$(mktemp -d)
    cat > "$kdir/pom.xml" <<'EOF'
<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>x</groupId><artifactId>kc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>2.1.0</version></dependency></dependencies></project>
EOF
    (cd "$kdir" && mvn -q dependency:build-classpath -Dmdep.outputFile="$kcp_file") || exit 1
fi

rm -rf "$out/kotlin-classes" "$out/java-classes"
mkdir -p "$out/kotlin-classes" "$out/java-classes"
srcs=(src/main/java stubs/libs "$build/generated-sources/r")
java -Xmx3g -cp "$(cat "$kcp_file")" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -no-stdlib -no-reflect -jvm-target 17 -nowarn -Xnullability-annotations=@android.annotation:warn \
    -cp "$cp" -d "$out/kotlin-classes" "${srcs[@]}" > "$out/kotlin-errors.txt" 2>&1
echo "kotlinc exit $?"
find src/main/java stubs/libs "$build/generated-sources/r" -name '*.java' > "$out/java-files.txt"
javac -J-Xmx3g --release 17 -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 \
    -cp "$out/kotlin-classes:$cp" -d "$out/java-classes" @"$out/java-files.txt" > "$out/java-errors.txt" 2>&1
echo "javac exit $?"
{
  echo "== Kotlin errors per file"
  grep -E ': error: ' "$out/kotlin-errors.txt" | sed -E 's#:[0-9]+:[0-9]+: error.*##' | sort | uniq -c | sort -rn
  echo "== Java errors per file"
  grep -E '\.java:[0-9]+: error' "$out/java-errors.txt" | sed -E 's#:[0-9]+: error.*##' | sort | uniq -c | sort -rn
} > "$out/summary.txt"
echo "kotlin errors: $(grep -cE ': error: ' "$out/kotlin-errors.txt"), java errors: $(grep -cE '\.java:[0-9]+: error' "$out/java-errors.txt")"
echo "details: $out/summary.txt $out/kotlin-errors.txt $out/java-errors.txt"
