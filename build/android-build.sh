#!/usr/bin/env bash
# Build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# 0. makes the stand-in server's certificate, trust store and hosts file (target/standin);
# 2. unpacks each AAR copied to target/aars: its classes onto the class path (target/classes), its res for aapt;
# 3. runs Debian's aapt over the app's and the AARs' resources: R of the app and the SDK, target/app.ap_ for Robolectric;
# 4. writes one R class per AAR package from that AAR's R.txt, with the ids aapt gave.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=tt.video.downloader.saver.withoutwatermark.tmate.snaptil
SDK=com.zendavia.jedy_core_sdk

# 0. the video site's stand-in server (stubs/standin): its certificate for the site's host names, trusted by the
#    test JVMs, and a hosts file that sends those names to this machine
S="$T/standin"
HOSTS="www.tiktok.com m.tiktok.com vm.tiktok.com tiktok-scraper7.p.rapidapi.com localhost"
if [[ ! -f "$S/truststore.jks" ]]; then
  mkdir -p "$S"
  san="ip:127.0.0.1"
  for h in $HOSTS; do san="$san,dns:$h"; done
  keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin -ext "SAN=$san" \
    -keystore "$S/keystore.jks" -storepass standin -keypass standin
  keytool -exportcert -alias standin -keystore "$S/keystore.jks" -storepass standin -file "$S/standin.cer"
  keytool -importcert -noprompt -alias standin -file "$S/standin.cer" -keystore "$S/truststore.jks" -storepass standin
fi
echo "127.0.0.1 $HOSTS" > "$S/hosts"

# 2. AARs
X="$T/aar"
mkdir -p "$X" "$T/classes"
for aar in "$T"/aars/*.aar; do
  d="$X/$(basename "$aar" .aar)"
  [[ -d "$d" && "$d" -nt "$aar" ]] && continue
  rm -rf "$d"
  unzip -q -o "$aar" -d "$d"
  [[ -f "$d/classes.jar" ]] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  for jar in "$d"/libs/*.jar; do [[ -f "$jar" ]] && unzip -q -o "$jar" -d "$T/classes"; done
  if [[ -d "$d/res" ]]; then
    # aapt v1 reads no aapt2-era syntax: rewrite the unpacked copies only
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d"
done

# 3. aapt
G="$T/generated-sources/aapt"
rm -rf "$G" "$T/aapt-symbols"
mkdir -p "$G" "$T/aapt-symbols"
args=(-S src/main/res)
for r in "$X"/*/res; do [[ -d "$r" ]] && args+=(-S "$r"); done
[[ -d src/main/assets ]] && args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${args[@]}" -J "$G" --output-text-symbols "$T/aapt-symbols" --extra-packages "$SDK" -F "$T/app.ap_"

# 4. R of each AAR package
python3 build/gen_r.py "$T/aapt-symbols/R.txt" "$G" "$APP" "$SDK" "$X"/*/
