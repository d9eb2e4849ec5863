// Stand-in for the app's Firebase realtime databases (the real service can't be had here).
// One firebase-server (npm, its own data in memory) per host of the hosts file, https/wss on IP:443.
// Usage: node fbstub.js HOSTS_FILE PFX PASS   -- prints READY once every host listens
const fs = require('fs'), https = require('https'), FirebaseServer = require('firebase-server');
const [hostsFile, pfxFile, pass] = process.argv.slice(2);
const pfx = fs.readFileSync(pfxFile);
const entries = fs.readFileSync(hostsFile, 'utf8').split('\n').map(l => l.trim().split(/\s+/)).filter(a => a.length >= 2 && !a[0].startsWith('#'));
let pending = entries.length;
for (const [ip, host] of entries) {
  const srv = https.createServer({ pfx, passphrase: pass }, (req, res) => { res.writeHead(404); res.end(); });
  srv.listen(443, ip, () => {
    // name == host: the handshake's "h" field must equal the URL host, or the client redirects there
    new FirebaseServer({ server: srv }, host);
    console.log(`firebase-server ${host} on wss://${ip}:443`);
    if (--pending === 0) console.log('READY');
  });
}
